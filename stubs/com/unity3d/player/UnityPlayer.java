// Stand-in for the Unity engine (stubs/, not Unity): prints each message the game would receive.
package com.unity3d.player;

public class UnityPlayer {
    /** Prints one line GameObject.Method(message) for each message, in the order sent. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, which calls the method on the named GameObject in the running game, this
        // stub only prints.
        System.out.println(gameObject + "." + method + "(" + message + ")");
    }
}
