/*
 * Choices for how an annotated field is indexed: not, tokenized, or untokenized.
 */
package org.seasar.tugboat.search.annotations;

public enum Index {
    NO, TOKENIZED, UN_TOKENIZED
}
