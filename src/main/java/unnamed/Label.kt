/*
 * Declares a runtime-retained class annotation carrying a single string value.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Label(val value: String)
