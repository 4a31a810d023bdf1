/*
 * Holds six strings set only through the constructor, in the order sId, eId, pId, code, codeType,
 * exhibitorId; all share one type, so swapping two arguments still compiles.
 */
package com.selvevex.floridabar.models.localAnswerStore;

public class LocalAnsStore {
    private String sId;
    private String eId;
    private String pId;
    private String code;
    private String codeType;
    private String exhibitorId;

    public LocalAnsStore(String sId, String eId, String pId, String code, String codeType, String exhibitorId) {
        this.sId = sId;
        this.eId = eId;
        this.pId = pId;
        this.code = code;
        this.codeType = codeType;
        this.exhibitorId = exhibitorId;
    }
}
