/*
 * Empty marker extending TaggedMid, hence also TaggedBase and Tagged.
 */
package app.tag

interface TaggedMidLeaf : TaggedMid
