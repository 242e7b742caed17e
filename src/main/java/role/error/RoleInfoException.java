/*
 * Checked exception that GameSdk.submitRoleInfo throws when the role Bundle fails validation.
 */
package role.error;

public class RoleInfoException extends Exception {
    public RoleInfoException() {
    }

    public RoleInfoException(String message) {
        super(message);
    }
}
