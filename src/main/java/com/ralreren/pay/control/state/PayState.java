/*
 * A step of the payment flow, entered and exited through StateMachine.
 */
package com.ralreren.pay.control.state;

public interface PayState {
    void enter();

    void exit();
}
