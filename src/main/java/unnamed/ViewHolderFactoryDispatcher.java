/*
 * Creates the list's view holders according to a type number fixed at construction. Each call
 * inflates the given layout against the parent without attaching it. Numbers 0 to 13 map to
 * specific holder classes, and any other number, negative ones included, gives a
 * PlaceholderViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Supplier;

public final class ViewHolderFactoryDispatcher implements ViewHolderFactory {
    /**
     * Read on every createViewHolder call, so one dispatcher always builds the same holder class.
     */
    private final int type;

    public ViewHolderFactoryDispatcher(int i) {
        this.type = i;
    }

    @Override // unnamed.ViewHolderFactory
    public final BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int layoutRes, Object obj) {
        switch (this.type) {
            case 0:
                View inflate = LayoutInflater.from(context).inflate(layoutRes, viewGroup, false);
                return new AlarmHeaderViewHolder(inflate);
            case 1:
                return new AlarmNotificationViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 2:
                return new ProviderViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 3:
                // Numbers 3 and 9 both build IntentActionViewHolder, with the arguments 1 and null
                // for 3 and 0 for 9.
                return new IntentActionViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false), 1, null);
            case 4:
                return new IconTextViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 5:
                return new ActionViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 6:
                return new TextViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 7:
                return new RingtonePageHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 8:
                return new SeparatorViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 9:
                return new IntentActionViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false), 0);
            case 10: {
                // Only the timer types 10 and 11 use obj, which must be a Supplier or the cast
                // throws. Every other type ignores obj.
                Supplier supplier = (Supplier) obj;
                return new TimerViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false), supplier);
            }
            case 11: {
                Supplier supplier = (Supplier) obj;
                return new TimerCardViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false), supplier);
            }
            case 12:
                // Type 12 wraps the inflated view in a bare BaseViewHolder with no binding of its
                // own shown here.
                return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
            case 13:
                View inflate2 = LayoutInflater.from(context).inflate(layoutRes, viewGroup, false);
                return new EmptyViewHolder(inflate2);
            default:
                return new PlaceholderViewHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
        }
    }
}
