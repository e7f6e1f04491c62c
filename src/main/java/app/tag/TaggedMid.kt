/*
 * Empty marker under TaggedBase, parent of TaggedMidLeaf and TaggedMidSibling.
 */
package app.tag

interface TaggedMid : TaggedBase
