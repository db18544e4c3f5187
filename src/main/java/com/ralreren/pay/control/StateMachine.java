/*
 * Keeps one cached instance per PayState class plus a current state. switchState selects or
 * creates that instance, and enterState and exitState forward to it.
 */
package com.ralreren.pay.control;

import android.annotation.SuppressLint;

import com.ralreren.pay.control.state.PayState;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class StateMachine {
    private PayState currentState;
    private final List<PayState> states = new ArrayList<>();

    /**
     * A switchState must have succeeded first, since currentState starts out null.
     */
    public void enterState() {
        currentState.enter();
    }

    public void exitState() {
        currentState.exit();
    }

    // 复用已创建的状态实例，没有时再新建
    public void switchState(Class<? extends PayState> clazz) {
        for (PayState payState : states) {
            if (payState.getClass() == clazz) {
                currentState = payState;
                return;
            }
        }
        try {
            // newInstance needs a public no-argument constructor. If creation fails, the error is
            // printed and the previous state stays current.
            currentState = clazz.newInstance();
            states.add(currentState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PayState getCurrentState() {
        return currentState;
    }
}
