/*
 * Captures the generic type Hashtable<String, String> at runtime so Gson can parse a translation
 * result into string pairs.
 */
package com.drateto.securities.utility;

import com.google.gson.reflect.TypeToken;

import java.util.Hashtable;

class HashtableTypeToken extends TypeToken<Hashtable<String, String>> {
    final ScriptTranslator translator;

    HashtableTypeToken(ScriptTranslator translator) {
        this.translator = translator;
    }
}
