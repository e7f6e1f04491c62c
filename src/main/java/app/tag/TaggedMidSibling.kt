/*
 * Empty marker beside TaggedMidLeaf, both directly extending TaggedMid.
 */
package app.tag

interface TaggedMidSibling : TaggedMid
