/*
 * Holds match filter choices: an age setting, a label list, a language list, a language_label
 * list, and the nested LanguageInfo type. isClose reports whether the filter is inactive. It looks
 * only at age, labels and language, so language_label has no effect on it. The fields have no
 * SerializedName, so Gson uses the field names themselves as JSON keys.
 */
package com.renmeto.videochat.app.data.request;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;
import java.util.Objects;

public class FilterInfo {

    private AgeInfo age;
    private List<LabelInfo> labels;
    private List<LanguageInfo> language;
    private List<LanguageInfo> language_label;

    public AgeInfo getAge() {
        return age;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public List<LanguageInfo> getLanguage() {
        return language;
    }

    public List<LanguageInfo> getLanguage_label() {
        return language_label;
    }

    /**
     * ObjectUtils.isEmpty treats null and empty lists alike. For example, with age null, labels
     * null and language an empty list, the filter counts as closed. Setting any one of the three
     * makes it open.
     */
    public boolean isClose() {
        return (age == null && ObjectUtils.isEmpty(language) && ObjectUtils.isEmpty(labels));
    }

    public void setAge(AgeInfo age) {
        this.age = age;
    }

    public void setLabels(List<LabelInfo> labels) {
        this.labels = labels;
    }

    public void setLanguage(List<LanguageInfo> language) {
        this.language = language;
    }

    public void setLanguage_label(List<LanguageInfo> language_label) {
        this.language_label = language_label;
    }

    public static class LanguageInfo {

        private String key;
        private String lang;

        /**
         * Equality and hashCode both use only key. Two entries with the same key but different
         * lang are therefore equal, and a HashSet keeps just one of them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LanguageInfo info = (LanguageInfo) o;
            return Objects.equals(key, info.key);
        }

        public String getKey() {
            return key;
        }

        public String getLang() {
            return lang;
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        @Override
        public String toString() {
            return "LanguageInfo{" +
                    "key='" + key + '\'' +
                    ", lang='" + lang + '\'' +
                    '}';
        }
    }
}
