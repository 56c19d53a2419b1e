package ClipboardActions;

public interface ClipboardOperator extends ContractHost.ClipboardOperator {
}
