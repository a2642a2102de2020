/*
 * Stand-in for the Cocos engine's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge (the engine is
 * not served here). evalString hands a script line to the game; with no script engine it prints
 * the line to System.out, so a run can read the answers.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        // The engine's evalString runs the string as JavaScript; this stub only prints it.
        System.out.println("evalString: " + value);
    }
}
