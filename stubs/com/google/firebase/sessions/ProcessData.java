// Stand-in for Firebase Sessions (firebase-sessions): data of an app process, with its serializer.
package com.google.firebase.sessions;

import kotlinx.serialization.KSerializer;

public final class ProcessData {
    /** The serializer of ProcessData; a is its instance. */
    public static final class serializer implements KSerializer<ProcessData> {
        public static final serializer a = new serializer();

        private serializer() {
        }
    }
}
