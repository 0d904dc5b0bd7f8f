/*
 * Two constants, CLASS and LIST, usable as a Descriptor's kind.
 */
package descriptors;

public enum DescriptorKinds { CLASS, LIST }
