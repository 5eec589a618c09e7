/*
 * Callback that receives the new visible state as a boolean.
 */
package com.velrirel.components;

public interface DetectKeyboardState {

   void onVisibilityChanged(boolean visible);
}
