/*
 * Empty marker extending Tagged, which TaggedLeafSub refines further.
 */
package app.tag

interface TaggedLeaf : Tagged
