/*
 * Routes the data URI of an incoming intent to URI handlers and finishes the activity once they
 * report back. dispatchIntent matches the URI with the dispatcher's UriMatcher. A multi-action URI
 * is split into action URIs, and all of them are checked before any is dispatched; any other match
 * code goes to dispatchSingle. Handlers answer through one completion callback, which starts the
 * returned intent, if there is one, in a new task and then finishes. onCreate and onNewIntent both
 * feed the current intent into this path.
 */
package com.android.deskclock.uridispatcher;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.BaseInjectedActivity;
import unnamed.ShortcutIntentProvider;
import unnamed.ShortcutRequest;
import unnamed.UriDispatcher;
import unnamed.UriUtils;

public final class InternalUriDispatcherActivity extends BaseInjectedActivity {

    // --- Dependencies ---
    public UriDispatcher uriDispatcher;

    private void dispatchIntent(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        // An intent without data, or no intent at all, finishes without dispatching anything.
        if (uri == null) {
            finish();
            return;
        }

        uri.getPath();

        UriDispatcher dispatcher = uriDispatcher;

        // Starts the intent the handlers answered with, if any, and finishes.
        Function1<Intent, Unit> onCompletion = result -> {
            if (result != null) {
                startActivity(result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            finish();
            return Unit.INSTANCE;
        };

        UriMatcher uriMatcher = dispatcher.uriMatcher;
        // A URI with no match gives UriMatcher.NO_MATCH (-1), which is not special-cased here and
        // goes to dispatchSingle along with every code other than 2.
        int matchCode = uriMatcher.match(uri);
        ShortcutRequest extras = ShortcutRequest.fromIntent(intent);

        // Match code 2 is a URI that bundles several action URIs.
        if (matchCode == 2) {
            List actionUris = UriUtils.splitActionUris(uri);
            // An empty list leaves nothing to run, so completing with null just finishes the
            // activity.
            if (actionUris.isEmpty()) {
                UriDispatcher.log.atSevere().withInjectedLogSite("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl", "dispatchMultiAction", 84, "UriDispatcherImpl.kt").log("Multi-action URI missing 'action' parameter: %s", uri);
                onCompletion.invoke(null);
                return;
            }

            Iterator it = actionUris.iterator();
            int index = 0;
            boolean allValid = true;

            actions:
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                int nextIndex = index + 1;
                int actionType = uriMatcher.match((Uri) next);
                // Each action must match a single-action code; no match (-1) or a nested
                // multi-action (2) rejects the whole URI.
                if (actionType == -1 || actionType == 2) {
                    UriDispatcher.log.atWarning().withInjectedLogSite("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl", "allActionsValid", 169, "UriDispatcherImpl.kt").log("Invalid action type %d at index %d", actionType, index);
                    allValid = false;
                    break;
                }
                // The action also needs at least one handler whose canHandle accepts its code, and
                // the labelled break leaves both loops when none does. For example, with three
                // actions where the second has no handler, the log reports index 1 and none of
                // them runs.
                Iterator handlers = dispatcher.handlers.iterator();
                while (true) {
                    if (!handlers.hasNext()) {
                        UriDispatcher.log.atWarning().withInjectedLogSite("com/android/deskclock/uridispatcher/impl/UriDispatcherImpl", "allActionsValid", 176, "UriDispatcherImpl.kt").log("No handler found for action type %d at index %d", actionType, index);
                        allValid = false;
                        break actions;
                    } else if (((ShortcutIntentProvider) handlers.next()).canHandle(actionType)) {
                        break;
                    }
                }
                index = nextIndex;
            }
            if (!allValid) {
                onCompletion.invoke(null);
                return;
            } else {
                actionUris.size();
                // The list is dispatched only after every action has passed, starting at index 0
                // and using the same completion callback.
                UriDispatcher.dispatchFrom(actionUris, onCompletion, dispatcher, extras, 0, null);
                return;
            }
        }

        dispatcher.dispatchSingle(matchCode, uri, extras, onCompletion);
    }

    @Override // unnamed.BaseActivity
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent(getIntent());
    }

    @Override // unnamed.BaseActivity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls see this intent rather than the one
        // that started the activity.
        setIntent(intent);
        dispatchIntent(intent);
    }
}
