package app.mine;

import com.cy.module_my.MyController;
import com.cy.router.base.SingleInstanceRouter;
import com.eltetia.library_login_share.LoginResultHolder;

/**
 * Adapter converting a {@code LoginResultHolder} event into a refresh of
 * {@link #owner}'s account display.
 */
public final class LoginShareListener implements SingleInstanceRouter.Callback {
    public final MyController owner;

    public LoginShareListener(MyController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object event) {
        LoginResultHolder result = (LoginResultHolder) event;
        owner.refresh();
    }
}
