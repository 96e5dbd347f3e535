/*
 * Holds the suspended state of EmailLoginViewModel's convertAnonymousToPermanent coroutine: the
 * value it resumes with, a label and the view model. When resumed, invokeSuspend stores that value
 * and calls EmailLoginViewModel.upgradeAnonymousAccount again, passing itself as the continuation
 * so the call can carry on.
 */
package login;

import com.calbevan.startsolids.scene.login.EmailLoginViewModel;

@hj.e_2(
        c = "com.calbevan.startsolids.scene.login.EmailLoginViewModel",
        f = "LoginViewModel.kt",
        l = 93,
        m = "convertAnonymousToPermanent"
)
public final class ConvertAnonymousToPermanentContinuation extends hj.c_2 {

    /**
     * Fixed at construction; every resume re-enters upgradeAnonymousAccount with this view model.
     */
    public final EmailLoginViewModel model;
    public EmailLoginViewModel viewModel;
    public Object result;
    public int label;

    public ConvertAnonymousToPermanentContinuation(EmailLoginViewModel model,
            fj.d_2<? super ConvertAnonymousToPermanentContinuation> continuation) {
        super((fj.d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Keeps the resumed value for the re-entered call to read.
        this.result = $result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return EmailLoginViewModel.upgradeAnonymousAccount(this.model, null, null, this);
    }
}
