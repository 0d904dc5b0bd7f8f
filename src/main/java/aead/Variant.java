package aead;

/** Output prefix variant of an AEAD key. */
public enum Variant { TINK, CRUNCHY, NO_PREFIX }
