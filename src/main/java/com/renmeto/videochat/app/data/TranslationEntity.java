/*
 * Row object for cached translations: the raw text, the target language and the translated result.
 * It is keyed by a Long id that stays null until TranslationEntityDao inserts the row and stores
 * the assigned id.
 */
package com.renmeto.videochat.app.data;

public class TranslationEntity {

    private Long id;

    private String rawText;
    private String targetLan;
    private String resultText;


    /**
     * TranslationEntityDao.readEntity calls this with the four columns in table order.
     */
    public TranslationEntity(Long id, String rawText, String targetLan, String resultText) {
        this.id = id;
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    public TranslationEntity() {
    }

    public Long getId() {
        return id;
    }

    public String getRawText() {
        return rawText;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    @Override
    public String toString() {
        // hashCode is not overridden here, so the appended number is Object's hash, which tells
        // apart instances whose fields are equal.
        return "TranslationEntity{" +
                "id=" + id +
                ", rawText='" + rawText + '\'' +
                ", targetLan='" + targetLan + '\'' +
                ", resultText='" + resultText + '\'' +
                '}' + '@' + hashCode();
    }
}
