/*
 * Function0 that produces a back-navigation object on demand, chosen by kind. For a
 * ComponentDialog, kind 0 gives a direct navigation input already handed to its dispatcher, and
 * kind 1 gives a new OnBackPressedDispatcher. For an OnBackPressedDispatcher, any other kind gives
 * one of its inner event inputs.
 */
package androidx.activity;

import androidx.navigationevent.DirectNavigationEventInput;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    public final int a;
    public final Object b;
    public k_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.a;
        Object owner = this.b;
        switch (kind) {
            case 0: {
                ComponentDialog componentDialog = (ComponentDialog) owner;
                int unused = ComponentDialog.a;
                DirectNavigationEventInput directNavigationEventInput = new DirectNavigationEventInput();
                // The new input is passed to the dialog's navigation event dispatcher before it is
                // returned, so the caller receives that same instance.
                componentDialog.getNavigationEventDispatcher().a(directNavigationEventInput);
                return directNavigationEventInput;
            }
            case 1: {
                ComponentDialog componentDialog = (ComponentDialog) owner;
                int unused = ComponentDialog.a;
                // The new dispatcher's fallback is an i_2 of kind 1, which calls ComponentDialog.a
                // on this same dialog.
                return new OnBackPressedDispatcher(new i_2(1, componentDialog));
            }
            default:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) owner;
                return onBackPressedDispatcher
                        .new OnBackPressedEventInput();
        }
    }
}
