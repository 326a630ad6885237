package com.pelredex;

/**
 * LcsEvent with the type preset to EvtType.CLICK.
 */
public class LcsEventClick extends LcsEvent {
    public LcsEventClick() {
        click();
    }
}
