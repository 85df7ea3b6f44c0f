/*
 * PinLockView calls onPinChange after each change, then onEmpty or onComplete.
 */
package com.bradelio.markit.Utils;

/**
 * Callbacks of PinLockView.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
