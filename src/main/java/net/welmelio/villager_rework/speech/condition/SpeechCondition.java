/*
 * A boolean test over a SpeechContext, written as a lambda.
 */
package net.welmelio.villager_rework.speech.condition;

@FunctionalInterface
public interface SpeechCondition {
    boolean test(SpeechContext context);
}
