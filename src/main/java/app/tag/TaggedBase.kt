/*
 * Empty marker extending Tagged, which TaggedMid builds on.
 */
package app.tag

interface TaggedBase : Tagged
