/*
 * Unchecked exception thrown during startup when the consent certificate is still missing after
 * the consent screen.
 */
package app.agreement;

public class AgreementRefusedException extends RuntimeException {

    public AgreementRefusedException() {
        super("refuse agreement auth , exit !!!");
    }

}
