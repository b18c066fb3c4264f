package app.mine;

import com.cy.module_my.MyController;
import com.cy.router.base.SingleInstanceRouter;

/**
 * Listener that refreshes {@link #owner}'s account display on any event.
 */
public final class MyRefreshListener implements SingleInstanceRouter.Callback<Object> {
    public final MyController owner;

    public MyRefreshListener(MyController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object event) {
        owner.refresh();
    }
}
