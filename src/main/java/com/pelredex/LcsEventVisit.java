package com.pelredex;

/**
 * LcsEvent with the type preset to EvtType.VISIT.
 */
public class LcsEventVisit extends LcsEvent {
    public LcsEventVisit() {
        visit();
    }
}
