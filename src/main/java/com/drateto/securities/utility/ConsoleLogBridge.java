package com.drateto.securities.utility;

/**
 * Holds the translator it was created for. registerConsole binds it to both log and err.
 */
class ConsoleLogBridge {
    final ScriptTranslator translator;

    ConsoleLogBridge(ScriptTranslator translator) {
        this.translator = translator;
    }

    /** A script's console.log(text), written to the app's debug log. */
    public void log(String text) {
        DratetoLog.debug(text);
    }

    /** A script's console.err(text), written to the app's debug log. */
    public void err(String text) {
        DratetoLog.debug(text);
    }
}
