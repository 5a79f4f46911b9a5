// Part of the BoomMenu stand-in: the bmb_piecePlaceEnum values of stubs/res/values/attrs.xml, in order.
package com.nightonke.boommenu;

public enum PiecePlaceEnum {
    DOT_3(3), DOT_6(6), DOT_9(9);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
