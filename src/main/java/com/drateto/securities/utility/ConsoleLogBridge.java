package com.drateto.securities.utility;

/**
 * Holds the translator it was created for. registerConsole binds it to both log and err.
 */
class ConsoleLogBridge {
    final ScriptTranslator translator;

    ConsoleLogBridge(ScriptTranslator translator) {
        this.translator = translator;
    }
}
