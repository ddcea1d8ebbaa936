/* Stand-in for the native library NativeImageProcessor, which is not served here.
 * EditActivity loads it in its static block but calls none of its functions,
 * so this library is empty. */
