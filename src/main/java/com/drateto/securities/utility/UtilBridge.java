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

    /**
     * A script's Util.getSpecificFunction(name): the text of the named script file, found as
     * loadScript finds the translator's own (a copy in the app's files first, then the asset), for
     * the calling script to evaluate; null when there is none.
     */
    public String getSpecificFunction(String fileName) {
        ScriptTranslator named = new ScriptTranslator(translator.context, fileName);
        return named.loadScript() ? named.script : null;
    }
}
