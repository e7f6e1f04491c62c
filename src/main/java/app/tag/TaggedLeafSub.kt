/*
 * Empty marker narrowing TaggedLeaf, so it is also Tagged.
 */
package app.tag

interface TaggedLeafSub : TaggedLeaf
