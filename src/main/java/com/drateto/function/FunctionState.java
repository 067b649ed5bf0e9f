package com.drateto.function;

/**
 * Set by getPageButtonTexts; tells resolveTargetPage which buttons the menu shows.
 */
enum FunctionState {
    FIRST /** 第一頁 */
    , MIDDLE /** 中間 */
    , LAST /** 第末頁 */
    , DEFAULT /** 只有重新整理 */
}
