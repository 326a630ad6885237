package com.pelredex;

/**
 * LcsEvent with the type preset to EvtType.LEAVE.
 */
public class LcsEventLeave extends LcsEvent {
    public LcsEventLeave() {
        leave();
    }
}
