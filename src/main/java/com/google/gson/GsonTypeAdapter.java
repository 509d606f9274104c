/*
 * A fixed Gson type token whose captured type argument is Object.
 */
package com.google.gson;

import com.google.gson.reflect.TypeToken;

/**
 * Being final and empty, every instance captures Object as its type.
 */
public final class GsonTypeAdapter extends TypeToken<Object> {
}
