/*
 * On each click, runs whatever action the Compose State holds at that moment; the enabled flag is
 * passed on to the Clickable base.
 */
package state;

import androidx.compose.runtime.State;

import callback.Clickable;

import function.Action;

public final class StateClickAction extends Clickable {
    public final State<? extends Action> state;

    public StateClickAction(boolean enabled, State<? extends Action> state) {
        super(enabled);
        this.state = state;
    }

    @Override
    public final void onClick() {
        state.getValue().invoke();
    }
}
