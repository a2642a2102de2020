package app.game.agreement.permission;

/**
 * Receives the permission result broadcast (the Intent sent by BaseGameActivity).
 */
public interface PermissionCallback {
    /**
     * value is the result Intent; receivers cast it to read its extras.
     */
    void onResult(Object value);
}
