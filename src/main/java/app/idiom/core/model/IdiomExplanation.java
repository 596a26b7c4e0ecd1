/*
 * Holds one idiom with its pinyin and meaning; GameUtils.readData builds these from JSON and
 * IdiomRepository.findExplanation matches entries by the idiom text.
 */
package app.idiom.core.model;

/**
 * One entry of an explanations file (*_jieshi.data).
 */
public class IdiomExplanation {
    public String idiom;
    public String pinyin;
    public String explanation;

    public IdiomExplanation(String idiom, String pinyin, String explanation) {
        this.idiom = idiom;
        this.pinyin = pinyin;
        this.explanation = explanation;
    }

    public String getIdiom() {
        return idiom;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getExplanation() {
        return explanation;
    }
}
