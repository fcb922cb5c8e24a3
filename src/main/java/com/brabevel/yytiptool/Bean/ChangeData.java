package com.brabevel.yytiptool.Bean;

/**
 * The EventBus message that tells the main screen to reload its list.
 */
public class ChangeData {
    private boolean change;

    public ChangeData(boolean change) {
        this.change = change;
    }
}
