package com.pelredex;

/**
 * LcsEvent with the type preset to EvtType.ROLL.
 */
public class LcsEventRoll extends LcsEvent {
    public LcsEventRoll() {
        roll();
    }
}
