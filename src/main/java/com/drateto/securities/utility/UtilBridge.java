package com.drateto.securities.utility;

/**
 * Holds the translator it was created for. registerUtil binds it to getSpecificFunction, which
 * takes one String.
 */
public class UtilBridge {
    final ScriptTranslator translator;

    public UtilBridge(ScriptTranslator translator) {
        this.translator = translator;
    }
}
