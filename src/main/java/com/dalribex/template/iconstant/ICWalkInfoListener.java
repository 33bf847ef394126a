package com.dalribex.template.iconstant;

/** Receives the walking route to the selected car: duration and distance (metres). */
public interface ICWalkInfoListener {
    void onWalkInfoListener(int duration, int distance);
}
