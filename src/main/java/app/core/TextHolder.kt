/*
 * Holds one mutable string that starts out empty.
 */
package app.core

class TextHolder {
  var text: String = ""
}
