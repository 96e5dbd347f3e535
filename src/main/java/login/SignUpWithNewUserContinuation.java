/*
 * Holds the suspended state of EmailLoginViewModel's signUpWithNewUser coroutine, whose annotation
 * lists two suspension points. When resumed, invokeSuspend stores the value it was resumed with,
 * sets the label's sign bit and calls EmailLoginViewModel.signUpWithEmail again, passing itself as
 * the continuation.
 */
package login;

import com.calbevan.startsolids.scene.login.EmailLoginViewModel;

@hj.e_2(
        c = "com.calbevan.startsolids.scene.login.EmailLoginViewModel",
        f = "LoginViewModel.kt",
        l = {78, 80},
        m = "signUpWithNewUser"
)
@SuppressWarnings("unchecked")
public final class SignUpWithNewUserContinuation extends hj.c_2 {
    public Object result;
    public int label;
    public EmailLoginViewModel viewModel;
    // Fixed at construction; every resume re-enters signUpWithEmail with this view model.
    public final EmailLoginViewModel model;

    public SignUpWithNewUserContinuation(EmailLoginViewModel model,
            fj.d_2<? super SignUpWithNewUserContinuation> continuation) {
        super((fj.d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Keeps the resumed value for the re-entered call to read.
        this.result = $result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return EmailLoginViewModel.signUpWithEmail(this.model, null, null, this);
    }
}
