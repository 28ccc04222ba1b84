package com.bridevio.iboss.view.pwd;

/**
 * Package-private, so only code in this package can see it. The listener type is nested in
 * GridPasswordView.
 */
interface PasswordView {
    /**
     * If you want to retrieve the password inserted into grid password,
     * just use this method , it will return you the full password.
     * @return String value of the inserted characters into the GridPasswordView
     */
    String getPassWord();

    /**
     * Use this method to set the password shown in the boxes,
     * just pass a String of the password
     * @param password
     */
    void setPassword(String password);

    /**
     * Use this to select a type of password
     * @param type the PasswordType to use
     */
    void setPasswordType(PasswordType type);

    /**
     * Use this to toggle the GridPasswordView mode (password, visible)
     */
    void togglePasswordVisibility();

    /**
     * Clears the inserted password.
     */
    void clearPassword();

    /**
     * Use this to reset the GridPasswordView mode (password, visible)
     * @param isVisible true = visible, false = password
     */
    void setPasswordVisibility(boolean isVisible);

    /**
     * Use this to set the method (interface) that'll call when a number is inserted or
     * deleted
     * @param onPasswordChangedListener
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);
}
