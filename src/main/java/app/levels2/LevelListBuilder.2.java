// Left out of the build: LevelListBuilder's library role, kotlinx-coroutines-android's removeCallbacks on cancellation, which nothing constructs.
package app.levels2;



            default: {
                sd.c_2 recorder = (sd.c_2) state;
                m7.i_2 disturbance = (m7.i_2) selection;
                Throwable stack = (Throwable) arg;
                // Removes disturbance from the callbacks of recorder.v.
                recorder.v.removeCallbacks(disturbance);
                return tc.p_2.a;
            }
