/*
 * Flushes a SharedPreferences.Editor, calling apply by reflection when the Editor class exposes it
 * and falling back to commit. The lookup runs once, when the class loads.
 */
package com.drateto.finance.sqlite.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * 寫入 SharedPreferences.Editor：
 * + 若有 apply 則以反射呼叫 apply
 * + 否則改用 commit
 */
public class EditorCompat {
    
    /**
     * Null when no apply method exists, which sends every write to commit.
     */
    private static final Method applyMethod = findApplyMethod();
    
    private static Method findApplyMethod() {
        
        try {
            
            @SuppressWarnings("rawtypes")
            Class cls = SharedPreferences.Editor.class;
            Method method = cls.getMethod("apply");
            
            return method;
        } catch (NoSuchMethodException e) {
        }
        
        return null;
    }
    
    /**
     * 可用時以 apply 寫入，呼叫失敗或無 apply 時改用 commit。
     */
    public static void applyEditor(final SharedPreferences.Editor editor) {
        
        if (applyMethod != null) {
            
            try {
                
                applyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
        
        // Reached when apply is missing or its call threw; the boolean result of commit is
        // dropped.
        editor.commit();
    }
    
}
