package span

/**
 * Marker for spans that draw something changing over time; RichTextView keeps redrawing while its
 * text holds one, even without an animated drawable.
 */
interface MarkerSpan
