package com.bradelio.markit.Utils;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinLockViewTest {
    PinLockView pinLockView;
    IndicatorDots dots;
    List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        pinLockView = new PinLockView(RuntimeEnvironment.getApplication(), null);
        dots = new IndicatorDots(RuntimeEnvironment.getApplication(), null);
        pinLockView.attachIndicatorDots(dots);
        pinLockView.setPinLength(4);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                calls.add("complete " + pin);
            }

            @Override
            public void onEmpty() {
                calls.add("empty");
            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
                calls.add(pinLength + " " + intermediatePin);
            }
        });
    }

    void press(String keys) {
        for (char key : keys.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            pinLockView.findViewsWithText(found, key == '<' ? "DEL" : String.valueOf(key), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
    }

    @Test
    public void deleteShortensPinAndEmptiesIt() {
        press("12<<<");
        assertEquals(List.of("1 1", "2 12", "1 1", "0 ", "empty"), calls);
        assertEquals(0, dots.getFilled());
    }

    @Test
    public void completesOnceAtPinLengthAndIgnoresMoreDigits() {
        press("123456");
        assertEquals(List.of("1 1", "2 12", "3 123", "4 1234", "complete 1234"), calls);
        assertEquals(4, dots.getFilled());
    }

    @Test
    public void resetClearsPinAndDots() {
        press("123");
        pinLockView.resetPinLockView();
        assertEquals(0, dots.getFilled());
        press("9");
        assertEquals("1 9", calls.get(calls.size() - 1));
    }
}
